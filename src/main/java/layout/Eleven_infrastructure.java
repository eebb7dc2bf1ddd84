/*
 * Course section page that hands the eleven_infrastructure layout to Page's shared setup.
 */
package layout;

import learn.cloud.computing.R;

public class Eleven_infrastructure extends Page {
    public Eleven_infrastructure() {
        super(R.layout.eleven_infrastructure);
    }
}
