/*
 * Holds the reader's table of contents as two parallel arrays in the same order, with 24 chapter
 * titles and 24 page fragments. Entry i of one belongs with entry i of the other; for example,
 * index 2 pairs "Planning" with Three_planning, and index 23 pairs "Mobile Cloud Computing" with
 * Twentyfour_computing.
 */
package learn.cloud.computing;

import android.support.v4.app.Fragment;

import layout.Eight_privatecm;
import layout.Eighteen_virtualization;
import layout.Eleven_infrastructure;
import layout.Fifteen_naas;
import layout.Five_architecture;
import layout.Four_technologies;
import layout.Fourteen_idaas;
import layout.Nine_hcmodel;
import layout.Nineteen_security;
import layout.One_home;
import layout.Seven_pcmodel;
import layout.Seventeen_datastorage;
import layout.Six_infrastucture;
import layout.Sixteen_ccm;
import layout.Ten_ccmodel;
import layout.Thirteen_saas;
import layout.Three_planning;
import layout.Twelve_paas;
import layout.Twenty_operations;
import layout.Twentyfour_computing;
import layout.Twentyone_app;
import layout.Twentythree_challenges;
import layout.Twentytwo_providers;
import layout.Two_overview;

public class Config {
    /**
     * Field initializers run as part of this constructor, so constructing a Config instantiates
     * every fragment listed below.
     */
    public Config() {
    }

    /**
     * The pairing is purely positional, so a title must move together with its fragment. Both
     * arrays are package-private and readable only from learn.cloud.computing.
     */
    String titles[] = {"Introduction", "Overview", "Planning", "Technologies", "Architecture", "Infrastructure",
            "Public Cloud Model", "Private Cloud Model", "Hybrid Cloud Model", "Community Cloud Model",
            "Infrastructure as a Service (IaaS)", "Platform as a Service (PaaS)", "Software as a Service (SaaS)",
            "Identity as a Service (IDaaS)", "Network as a Service (NaaS)", "Management", "Data Storage",
            "Virtualization", "Security", "Operations", "Applications", "Providers", "Challenges",
            "Mobile Cloud Computing"};

    /**
     * Each Config creates its own 24 fragment instances.
     */
    Fragment fragments[] = {new One_home(), new Two_overview(), new Three_planning(), new Four_technologies(), new Five_architecture(), new Six_infrastucture(),
        new Seven_pcmodel(), new Eight_privatecm(), new Nine_hcmodel(), new Ten_ccmodel(), new Eleven_infrastructure(),
        new Twelve_paas(), new Thirteen_saas(), new Fourteen_idaas(), new Fifteen_naas(), new Sixteen_ccm(), new Seventeen_datastorage(),
        new Eighteen_virtualization(), new Nineteen_security(), new Twenty_operations(), new Twentyone_app(), new Twentytwo_providers(),
        new Twentythree_challenges(), new Twentyfour_computing()};
}
