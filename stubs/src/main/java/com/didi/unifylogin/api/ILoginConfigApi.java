/* Stand-in for the sign-in SDK's config API (com.didi.unifylogin.api): the law links shown on its pages. */
package com.didi.unifylogin.api;

import java.util.List;

public interface ILoginConfigApi {

    /** A law link: its name and URL. */
    class Law {
        public String name;
        public String url;
    }

    void setLaws(List<Law> laws);
}
