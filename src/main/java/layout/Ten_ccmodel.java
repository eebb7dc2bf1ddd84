/*
 * A Page subclass whose no-argument constructor passes Page the ten_ccmodel layout resource.
 */
package layout;

import learn.cloud.computing.R;

public class Ten_ccmodel extends Page {
    public Ten_ccmodel() {
        super(R.layout.ten_ccmodel);
    }
}
