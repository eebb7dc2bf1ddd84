/*
 * Course section page that hands the fourteen_idaas layout to Page's shared setup.
 */
package layout;

import learn.cloud.computing.R;

public class Fourteen_idaas extends Page {
    public Fourteen_idaas() {
        super(R.layout.fourteen_idaas);
    }
}
