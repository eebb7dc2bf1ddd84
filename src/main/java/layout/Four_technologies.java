/*
 * Course section page that hands the four_technologies layout to Page's shared setup.
 */
package layout;

import learn.cloud.computing.R;

public class Four_technologies extends Page {
    public Four_technologies() {
        super(R.layout.four_technologies);
    }
}
