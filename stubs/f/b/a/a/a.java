// Stands for com.android.tools.r8.GeneratedOutlineSupport (shrunk name f.b.a.a.a), the string-building helper
// the shrinker itself wrote (no library has it): y starts a StringBuilder, j appends a class name and a text.
package f.b.a.a;

public final class a {
    private a() {
    }

    public static StringBuilder y(String start) {
        return new StringBuilder().append(start);
    }

    public static String j(Class<?> type, StringBuilder sb, String text) {
        sb.append(type.getName());
        sb.append(text);
        return sb.toString();
    }
}
