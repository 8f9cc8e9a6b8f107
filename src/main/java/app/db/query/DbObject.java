package app.db.query;

import java.util.ArrayList;

/**
 * Runs a query with its bound values and gives its rows as models.
 */
public class DbObject<T> {

    Class<T> type;
    DbLoader loader = new DbLoader();
    ArrayList<T> list = new ArrayList<>();

    public DbObject(Class<T> type) {
        this.type = type;
    }

    public DbObject<T> setQuery(String query) {
        loader.setQuery(query);
        return this;
    }

    public DbObject<T> bindParam(Object value) {
        loader.bindParam(value);
        return this;
    }

    public ArrayList<T> getAll() {
        loader.load(rs -> list = new Result<>(type).setResult(rs).build().getList());
        return list;
    }

    // the first row, or a new empty model when there is none
    public T get() {
        ArrayList<T> rows = getAll();
        try {
            return rows.isEmpty() ? type.getDeclaredConstructor().newInstance() : rows.get(0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
