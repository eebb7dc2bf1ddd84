/*
 * A Page subclass whose constructor hands Page the twenty_operations layout resource.
 */
package layout;

import learn.cloud.computing.R;

public class Twenty_operations extends Page {
    public Twenty_operations() {
        super(R.layout.twenty_operations);
    }
}
