/*
 * Declares the public class TransportPass, which has no fields or methods.
 */
package px.bx2.pos.entr.print;

public class TransportPass {
}
