/* Stand-in for the HTTP DNS SDK's config model (didihttpdns.model): the config's name, resolver URL and hosts. */
package didihttpdns.model;

import java.util.List;

public class ConfigModel {
    public String name;
    public String url;
    public List<String> hosts;
}
