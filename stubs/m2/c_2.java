// Stand-in for the Google User Messaging Platform SDK's ConsentRequestParameters, built by a_2.
package m2;

public class c_2 {

    private c_2() {
    }

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
