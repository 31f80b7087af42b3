/*
 * Compares with compareToIgnoreCase, so "abc" and "ABC" give 0.
 */
package listeners;

public final class IgnoreCaseComparator implements java.util.Comparator<String> {

    public int compare(String s1, String s2) {
        return s1.compareToIgnoreCase(s2);
    }
}
