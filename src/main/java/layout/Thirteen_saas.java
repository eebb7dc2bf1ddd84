/*
 * A Page subclass that supplies the thirteen_saas layout resource to Page's constructor.
 */
package layout;

import learn.cloud.computing.R;

public class Thirteen_saas extends Page {
    public Thirteen_saas() {
        super(R.layout.thirteen_saas);
    }
}
