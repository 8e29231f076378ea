/*
 * Looks up android.os.SystemProperties once when the class loads; the field stays null if the
 * class is missing, and callers must handle that.
 */
package app.security.devicecheck;

public abstract class SystemPropertiesHolder {

    public static final Class systemPropertiesClass;
    static {
        Class cls = null;
        try {
            cls = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
        }
        systemPropertiesClass = cls;
    }

}
