/*
 * A Page subclass that supplies the twelve_paas layout resource to Page's constructor.
 */
package layout;

import learn.cloud.computing.R;

public class Twelve_paas extends Page {
    public Twelve_paas() {
        super(R.layout.twelve_paas);
    }
}
