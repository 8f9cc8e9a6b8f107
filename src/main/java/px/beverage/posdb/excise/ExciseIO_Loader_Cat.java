package px.beverage.posdb.excise;

import globals.DateSetter;

import java.util.ArrayList;

import px.beverage.models.pos.ExciseIOCat;

/**
 * Rows of the excise register, one per group, category and size.
 */
public class ExciseIO_Loader_Cat {

    public ArrayList<ExciseIOCat> getByDate(long day) {
        return ExciseRegister.rows(" WHERE E.LONGDATE BETWEEN ? AND ? ORDER BY G.CATEGORY_NAME, C.CATEGORY_NAME, "
                + " E.PACKING DESC, E.BTL_PER_CASE", DateSetter.firstMillisOfDay(day), DateSetter.lastMillisOfDay(day));
    }

    /**
     * The row, or an empty one when the id is unknown.
     */
    public ExciseIOCat getById(long id) {
        ArrayList<ExciseIOCat> list = ExciseRegister.rows(" WHERE E.ID = ?", id);
        return list.isEmpty() ? new ExciseIOCat() : list.get(0);
    }
}
