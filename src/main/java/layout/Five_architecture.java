/*
 * Course section page that hands the five_architecture layout to Page's shared setup.
 */
package layout;

import learn.cloud.computing.R;

public class Five_architecture extends Page {
    public Five_architecture() {
        super(R.layout.five_architecture);
    }
}
