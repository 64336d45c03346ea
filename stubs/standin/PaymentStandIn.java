/*
 * Stand-in for the Alipay and UnionPay payment services, which are not rebuilt: no payment is
 * made and every payment answers the unpaid status. Only a test's own call may change the answer.
 */
package standin;

public final class PaymentStandIn {

    /** The status of a payment that was not made. */
    public static final String UNPAID = "4000";
    private static String answer = UNPAID;

    /** For tests only: the status that payments answer from now on. */
    public static void answerForTest(String status) {
        answer = status;
    }

    /** Pays the order with the mode (1 Alipay, 2 UnionPay); gives the payment's status. */
    public static String pay(int payMode, String launchOrderNo) {
        // Ignores both arguments, whereas the real services pay that order.
        return answer;
    }
}
