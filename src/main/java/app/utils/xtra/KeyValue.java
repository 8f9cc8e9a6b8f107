package app.utils.xtra;

/**
 * A combo-box item: an id shown by its name.
 */
public class KeyValue {

    long key;
    String value;

    public KeyValue(long key, String value) {
        this.key = key;
        this.value = value;
    }

    public long getLong() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }
}
