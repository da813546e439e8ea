/*
 * Holds a push alias and the set of tags bound to it.
 */
package library.jpush;

import java.util.Set;

public class JPushData {
    public String alias;
    public Set<String> tags;
}
