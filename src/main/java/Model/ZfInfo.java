package Model;

/** The card's fee state shown by the fee dialog: time remaining, service period and balance. */
public class ZfInfo {
    private String remaining;
    private String period;
    private String balance;

    public ZfInfo(String remaining, String period, String balance) {
        this.remaining = remaining;
        this.period = period;
        this.balance = balance;
    }

    public String getRemaining() {
        return remaining;
    }

    public String getPeriod() {
        return period;
    }

    public String getBalance() {
        return balance;
    }
}
