/*
 * Orders strings with compareToIgnoreCase; null on either side throws NullPointerException.
 */
package listeners;

public final class CaseInsensitiveComparator implements java.util.Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return s1.compareToIgnoreCase(s2);
    }
}
