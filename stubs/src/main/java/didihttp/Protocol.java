// Stand-in for the in-house OkHttp fork (didihttp): the protocols, named as on the wire.
package didihttp;

public enum Protocol {
    HTTP_1_0("http/1.0"), HTTP_1_1("http/1.1"), HTTP_2("h2");

    private final String name;

    Protocol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
