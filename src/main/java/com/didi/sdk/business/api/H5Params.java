/*
 * Immutable options for opening a web page. They are made only through Builder.Options, whose
 * build copies the current values into a new H5Params.
 */
package com.didi.sdk.business.api;

/** How a web page opens: its title, whether the title bar shows, a query to append to its URL. */
public final class H5Params {

    private final String title;
    private final boolean showTitleBar;
    private final String query;

    private H5Params(Builder.Options options) {
        this.title = options.title;
        this.showTitleBar = options.showTitleBar;
        this.query = options.query;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private Builder() {
        }

        public static final class Options {
            private String title;
            /**
             * Defaults to shown, so the title bar appears unless setShowTitleBar(false) is called.
             * Title and query default to null.
             */
            private boolean showTitleBar = true;
            private String query;

            public Options setTitle(String title) {
                this.title = title;
                return this;
            }

            public Options setShowTitleBar(boolean showTitleBar) {
                this.showTitleBar = showTitleBar;
                return this;
            }

            public Options setQuery(String query) {
                this.query = query;
                return this;
            }

            public H5Params build() {
                // Each call makes a new object, so later changes to the Options do not affect
                // params already built.
                return new H5Params(this);
            }
        }
    }
}
