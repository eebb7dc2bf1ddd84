/*
 * Course section page that hands the eighteen_virtualization layout to Page's shared setup.
 */
package layout;

import learn.cloud.computing.R;

public class Eighteen_virtualization extends Page {
    public Eighteen_virtualization() {
        super(R.layout.eighteen_virtualization);
    }
}
