/*
 * Maps each row of a result set to a new instance of a model class through its public one-argument
 * set methods. build first indexes the setters by a normalised name. Then, for each row, it calls
 * the no-argument constructor and goes column by column, converting each value to the setter's
 * parameter type and invoking the setter. setResult must come before build, and build reads the
 * result set to its end.
 */
package app.db.query;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the rows of a result set into models. A column fills the property of the same name,
 * ignoring case and underscores; a null leaves the property's default.
 */
public class Result<T> {

    Class<T> type;
    ResultSet rs;
    ArrayList<T> list = new ArrayList<>();

    public Result(Class<T> type) {
        this.type = type;
    }

    public Result<T> setResult(ResultSet rs) {
        this.rs = rs;
        return this;
    }

    public Result<T> build() {
        HashMap<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            // Setters are keyed the same way as column labels; when two share a key, the one
            // getMethods lists later replaces the earlier one.
            if (m.getName().startsWith("set") && m.getParameterCount() == 1) {
                setters.put(key(m.getName().substring(3)), m);
            }
        }
        try {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                // The model needs a no-argument constructor; if it has none, the failure becomes
                // an IllegalStateException.
                T row = type.getDeclaredConstructor().newInstance();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    // For example, column COMPANY_NAME gives the key companyname, which matches
                    // setCompanyName; a column with no matching setter is skipped.
                    Method m = setters.get(key(md.getColumnLabel(c)));
                    Object v = rs.getObject(c);
                    // Skipping nulls is what leaves the property at its default.
                    if (m != null && v != null) {
                        m.invoke(row, convert(v, m.getParameterTypes()[0]));
                    }
                }
                list.add(row);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public ArrayList<T> getList() {
        return list;
    }

    /**
     * Removes underscores and then lowercases, so "PAN_NO" becomes "panno".
     */
    static String key(String name) {
        return name.replace("_", "").toLowerCase();
    }

    static Object convert(Object v, Class<?> to) {
        // isInstance is false for primitive types, so a Long meant for a long setter goes on to
        // the Number branch and is unboxed there.
        if (to.isInstance(v)) {
            return v;
        }
        if (to == String.class) {
            return v.toString();
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (to == long.class || to == Long.class) return n.longValue();
            if (to == int.class || to == Integer.class) return n.intValue();
            if (to == double.class || to == Double.class) return n.doubleValue();
            if (to == float.class || to == Float.class) return n.floatValue();
            if (to == BigDecimal.class) return new BigDecimal(n.toString());
        }
        if (to == boolean.class || to == Boolean.class) {
            // Only "Y", "YES" or Boolean.TRUE give true; anything else, such as "N", gives false.
            return "Y".equals(v) || "YES".equals(v) || Boolean.TRUE.equals(v);
        }
        // From here the value is parsed as text: " 42 " for an int setter trims to 42, and a blank
        // string gives zero.
        String s = v.toString().trim();
        if (to == long.class || to == Long.class) return s.isEmpty() ? 0L : Long.parseLong(s);
        if (to == int.class || to == Integer.class) return s.isEmpty() ? 0 : Integer.parseInt(s);
        if (to == double.class || to == Double.class) return s.isEmpty() ? 0d : Double.parseDouble(s);
        if (to == BigDecimal.class) return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        return v;
    }
}
