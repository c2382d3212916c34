/*
 * Looks up the route steps for a segment given as a string.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import java.util.List;

public interface SegmentQuery {
   List<RouteStep> querySegments(String segment);
}
