/*
 * A Page subclass whose constructor hands Page the twentyone_app layout resource.
 */
package layout;

import learn.cloud.computing.R;

public class Twentyone_app extends Page {
    public Twentyone_app() {
        super(R.layout.twentyone_app);
    }
}
