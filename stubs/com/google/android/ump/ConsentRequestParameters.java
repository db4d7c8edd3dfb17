// Stand-in for the Google User Messaging Platform SDK's ConsentRequestParameters, made by its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
