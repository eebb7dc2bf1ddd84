/*
 * Course section page that hands the fifteen_naas layout to Page's shared setup.
 */
package layout;

import learn.cloud.computing.R;

public class Fifteen_naas extends Page {
    public Fifteen_naas() {
        super(R.layout.fifteen_naas);
    }
}
