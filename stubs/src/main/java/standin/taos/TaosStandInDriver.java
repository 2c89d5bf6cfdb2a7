// The stand-in for TDengine: a JDBC driver that hands every statement to an H2 database, rewriting the TDengine forms this project sends.
package standin.taos;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL form: {@code jdbc:taos-standin:<h2 url>}, e.g. {@code jdbc:taos-standin:jdbc:h2:mem:taos;DB_CLOSE_DELAY=-1}.
 * <p>
 * Rewritten before H2 sees them (everything else passes through unchanged):
 * <ul>
 * <li>{@code "x"} string literals become {@code 'x'};</li>
 * <li>{@code LIMIT a,b} becomes {@code OFFSET a ROWS FETCH NEXT b ROWS ONLY} (same meaning as {@code LIMIT b OFFSET a},
 * but {@code ?} parameters keep their order);</li>
 * <li>{@code CREATE STABLE [IF NOT EXISTS] t (cols) TAGS (tags)} becomes an H2 table with the columns and the tag columns;</li>
 * <li>{@code CREATE TABLE [IF NOT EXISTS] child USING stable TAGS (values)} is remembered in the H2 table
 * {@code taos_standin_child} (child name, super table, tag column names, tag values);</li>
 * <li>{@code INSERT INTO child [(cols)] VALUES (...)[, (...)]} on a remembered child goes to the super table with the
 * tag values added to each row;</li>
 * <li>in CREATE statements the TDengine types BOOL, FLOAT, NCHAR(n), BINARY(n) become BOOLEAN, REAL, VARCHAR(n).</li>
 * </ul>
 * Registered with DriverManager when the class is loaded (settings: {@code driver-class-name: standin.taos.TaosStandInDriver}).
 */
public class TaosStandInDriver implements Driver {

    public static final String PREFIX = "jdbc:taos-standin:";

    private static final String CHILD_TABLE = "taos_standin_child";

    private static final Pattern LIMIT = Pattern.compile("(?i)\\bLIMIT\\s+(\\d+|\\?)\\s*,\\s*(\\d+|\\?)");
    private static final Pattern CREATE_STABLE = Pattern.compile(
            "(?is)^\\s*CREATE\\s+STABLE\\s+(IF\\s+NOT\\s+EXISTS\\s+)?([\\w.]+)\\s*\\((.*)\\)\\s*TAGS\\s*\\((.*)\\)\\s*;?\\s*$");
    private static final Pattern CREATE_CHILD = Pattern.compile(
            "(?is)^\\s*CREATE\\s+TABLE\\s+(IF\\s+NOT\\s+EXISTS\\s+)?([\\w.]+)\\s+USING\\s+([\\w.]+)\\s+TAGS\\s*\\((.*)\\)\\s*;?\\s*$");
    private static final Pattern CREATE = Pattern.compile("(?is)^\\s*CREATE\\s+TABLE\\b.*");
    private static final Pattern INSERT = Pattern.compile(
            "(?is)^\\s*INSERT\\s+INTO\\s+([\\w.]+)\\s*(\\(([^)]*)\\))?\\s*VALUES\\s*(.*?)\\s*;?\\s*$");

    static {
        try {
            DriverManager.registerDriver(new TaosStandInDriver());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = DriverManager.getConnection(url.substring(PREFIX.length()), info);
        try (Statement statement = h2.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS " + CHILD_TABLE + " (child_name VARCHAR(192) PRIMARY KEY, "
                    + "stable_name VARCHAR(192), tag_names VARCHAR(1000), tag_values VARCHAR(4000))");
        }
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class},
                new Handler(h2, h2));
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * Proxy of the H2 connection and of its statements: a String first argument of prepareStatement, prepareCall,
     * execute*, addBatch is rewritten; createStatement answers a proxied statement.
     */
    private static class Handler implements InvocationHandler {
        private final Object target;
        private final Connection h2;

        Handler(Object target, Connection h2) {
            this.target = target;
            this.h2 = h2;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (args != null && args.length > 0 && args[0] instanceof String && (name.startsWith("prepare")
                    || name.startsWith("execute") || name.equals("addBatch"))) {
                args[0] = rewrite((String) args[0], h2);
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (name.equals("createStatement")) {
                return Proxy.newProxyInstance(Statement.class.getClassLoader(), new Class<?>[]{Statement.class},
                        new Handler(result, h2));
            }
            return result;
        }
    }

    static String rewrite(String sql, Connection h2) throws SQLException {
        // quotes and LIMIT a,b, outside string literals
        List<String> parts = split(sql);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            out.append(i % 2 == 0 ? LIMIT.matcher(parts.get(i)).replaceAll("OFFSET $1 ROWS FETCH NEXT $2 ROWS ONLY") : parts.get(i));
        }
        String s = out.toString();

        Matcher m = CREATE_STABLE.matcher(s);
        if (m.matches()) {
            s = "CREATE TABLE " + (m.group(1) == null ? "" : m.group(1)) + m.group(2) + " (" + m.group(3) + ", " + m.group(4) + ")";
        }
        m = CREATE_CHILD.matcher(s);
        if (m.matches()) {
            String values = m.group(4).trim();
            List<String> tagNames = new ArrayList<>();
            try (PreparedStatement ps = h2.prepareStatement("SELECT column_name FROM information_schema.columns "
                    + "WHERE table_schema = CURRENT_SCHEMA AND UPPER(table_name) = UPPER(?) ORDER BY ordinal_position")) {
                ps.setString(1, m.group(3));
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        tagNames.add(rs.getString(1).toLowerCase());
                    }
                }
            }
            int count = topLevel(values, ',').size();
            if (tagNames.size() < count) {
                throw new SQLException("super table " + m.group(3) + " not found or has fewer columns than tags");
            }
            return "MERGE INTO " + CHILD_TABLE + " (child_name, stable_name, tag_names, tag_values) KEY (child_name) VALUES ("
                    + quote(m.group(2).toLowerCase()) + ", " + quote(m.group(3).toLowerCase()) + ", "
                    + quote(String.join(", ", tagNames.subList(tagNames.size() - count, tagNames.size()))) + ", "
                    + quote(values) + ")";
        }
        if (CREATE.matcher(s).matches()) {
            parts = split(s);
            out = new StringBuilder();
            for (int i = 0; i < parts.size(); i++) {
                out.append(i % 2 == 0 ? parts.get(i)
                        .replaceAll("(?i)\\bBOOL\\b", "BOOLEAN")
                        .replaceAll("(?i)\\bFLOAT\\b", "REAL")
                        .replaceAll("(?i)\\b(NCHAR|BINARY)\\s*\\(", "VARCHAR(") : parts.get(i));
            }
            return out.toString();
        }
        m = INSERT.matcher(s);
        if (m.matches()) {
            try (PreparedStatement ps = h2.prepareStatement(
                    "SELECT stable_name, tag_names, tag_values FROM " + CHILD_TABLE + " WHERE child_name = ?")) {
                ps.setString(1, m.group(1).toLowerCase());
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        StringBuilder insert = new StringBuilder("INSERT INTO ").append(rs.getString(1));
                        if (m.group(3) != null) {
                            insert.append(" (").append(m.group(3)).append(", ").append(rs.getString(2)).append(")");
                        }
                        insert.append(" VALUES ");
                        List<String> rows = topLevel(m.group(4), '(');
                        for (int i = 0; i < rows.size(); i++) {
                            insert.append(i == 0 ? "(" : ", (").append(rows.get(i)).append(", ").append(rs.getString(3)).append(")");
                        }
                        return insert.toString();
                    }
                }
            }
        }
        return s;
    }

    /**
     * Splits SQL into code (even indexes) and string literals (odd indexes); "x" literals come back as 'x'.
     */
    private static List<String> split(String sql) {
        List<String> parts = new ArrayList<>();
        StringBuilder code = new StringBuilder();
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c != '\'' && c != '"') {
                code.append(c);
                i++;
                continue;
            }
            StringBuilder text = new StringBuilder();
            int j = i + 1;
            while (j < sql.length()) {
                if (sql.charAt(j) == c) {
                    if (j + 1 < sql.length() && sql.charAt(j + 1) == c) {
                        j++;
                    } else {
                        break;
                    }
                }
                text.append(sql.charAt(j));
                j++;
            }
            parts.add(code.toString());
            parts.add(quote(text.toString()));
            code.setLength(0);
            i = j + 1;
        }
        parts.add(code.toString());
        return parts;
    }

    /**
     * With ',' the comma-separated items of text; with '(' the contents of its top-level parenthesised groups.
     */
    private static List<String> topLevel(String text, char mode) {
        List<String> items = new ArrayList<>();
        StringBuilder item = new StringBuilder();
        int depth = 0;
        boolean literal = false;
        for (char c : text.toCharArray()) {
            if (c == '\'') {
                literal = !literal;
            } else if (!literal && c == '(') {
                if (depth++ == 0 && mode == '(') {
                    item.setLength(0);
                    continue;
                }
            } else if (!literal && c == ')') {
                if (--depth == 0 && mode == '(') {
                    items.add(item.toString());
                    continue;
                }
            } else if (!literal && c == ',' && depth == 0 && mode == ',') {
                items.add(item.toString().trim());
                item.setLength(0);
                continue;
            }
            item.append(c);
        }
        if (mode == ',' && item.toString().trim().length() > 0) {
            items.add(item.toString().trim());
        }
        return items;
    }

    private static String quote(String text) {
        return "'" + text.replace("'", "''") + "'";
    }
}
