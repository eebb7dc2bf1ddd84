/*
 * A Page subclass that passes the twentyfour_computing layout resource to Page's constructor.
 */
package layout;

import learn.cloud.computing.R;

public class Twentyfour_computing extends Page {
    public Twentyfour_computing() {
        super(R.layout.twentyfour_computing);
    }
}
