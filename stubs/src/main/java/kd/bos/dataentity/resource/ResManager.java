/*
 * Stand-in for the host framework: ResManager. The host looks a text up by key in the named
 * resource; here no translations exist, so the given default text is returned.
 */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String resource, Object... args) {
        return text;
    }
}
