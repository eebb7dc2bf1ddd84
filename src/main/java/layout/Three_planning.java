/*
 * A Page subclass whose constructor hands Page the three_planning layout resource.
 */
package layout;

import learn.cloud.computing.R;

public class Three_planning extends Page {
    public Three_planning() {
        super(R.layout.three_planning);
    }
}
