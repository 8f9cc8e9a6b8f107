package px.bx2.pos.excize.entr;

/**
 * Corrects the opening of one day's row of the excise register.
 */
public class Excise_OpeningStockCat extends Excise_ValueEdit {

    public Excise_OpeningStockCat(long exciseId) {
        super(exciseId, null, true);
    }
}
