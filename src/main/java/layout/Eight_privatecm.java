/*
 * Course section page whose only setting is the eight_privatecm layout; Page does the rest.
 */
package layout;

import learn.cloud.computing.R;

public class Eight_privatecm extends Page {
    public Eight_privatecm() {
        super(R.layout.eight_privatecm);
    }
}
