// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.CardType;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.TapCurrency;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A payment session. There is no gateway here: start() answers unpaid (the session is cancelled, nothing is
 * charged or tokenized) unless a test has called setNextCardToken, in which case the card is reported tokenized.
 */
public class SDKSession {
    private static Token nextCardToken;
    private static boolean nextSaveCard;

    private final List<SessionDelegate> delegates = new ArrayList<>();
    private TapCurrency currency;
    private Object customer;
    private String paymentType;
    private boolean userAllowedToSaveCard;
    private CardType cardType;
    private TransactionMode transactionMode;
    private BigDecimal amount;

    /** For tests: the token the next session reports (null: the next session is cancelled, unpaid). */
    public static void setNextCardToken(Token token, boolean saveCard) {
        nextCardToken = token;
        nextSaveCard = saveCard;
    }

    public void instantiatePaymentDataSource() {
    }

    public void setTransactionCurrency(TapCurrency currency) { this.currency = currency; }

    public void setCustomer(Object customer) { this.customer = customer; }

    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }

    public void isUserAllowedToSaveCard(boolean allowed) { userAllowedToSaveCard = allowed; }

    public void setCardType(CardType cardType) { this.cardType = cardType; }

    public void setTransactionMode(TransactionMode mode) { transactionMode = mode; }

    public void setAmount(BigDecimal amount) { this.amount = amount; }

    public BigDecimal getAmount() { return amount; }

    public TransactionMode getTransactionMode() { return transactionMode; }

    public void addSessionDelegate(SessionDelegate delegate) {
        if (!delegates.contains(delegate)) delegates.add(delegate);
    }

    public void start(Activity activity) {
        List<SessionDelegate> current = new ArrayList<>(delegates);
        for (SessionDelegate d : current) d.sessionIsStarting();
        for (SessionDelegate d : current) d.sessionHasStarted();
        Token token = nextCardToken;
        nextCardToken = null;
        if (token == null) {
            for (SessionDelegate d : current) d.sessionCancelled();
            return;
        }
        for (SessionDelegate d : current) d.cardTokenizedSuccessfully(token, nextSaveCard && userAllowedToSaveCard);
    }
}
