/*
 * Immutable liquidation header with four text fields set once.
 */
package Model;

/**
 * One unsynced liquidation header.
 */
public class LiquidationModel {
    private final String code;
    private final String type;
    private final String liquidationDate;
    private final String disRefAmount;

    /**
     * Positional String arguments; disRefAmount is kept as text and is not parsed here.
     */
    public LiquidationModel(String code, String type, String liquidationDate, String disRefAmount) {
        this.code = code;
        this.type = type;
        this.liquidationDate = liquidationDate;
        this.disRefAmount = disRefAmount;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getLiquidationDate() {
        return liquidationDate;
    }

    public String getDisRefAmount() {
        return disRefAmount;
    }
}
