/*
 * Models a service's realtime balances as BalanceInfo entries tagged with a unit type. It answers
 * questions about them: totals per unit type, lookups by name, plan-type checks on the type
 * string, unlimited detection and perk eligibility. Perk logic first picks the latest-starting
 * balance whose prefix is a key of eligibleBalances. That key's value is the number of perks
 * allowed. Balances matching a perk prefix that started at or after that balance count as used.
 * Start dates are parsed with the pattern "dd-MM-yyyy HH:mm".
 */
package mv.com.dhiraagu.api.models.billing;

import app.network.DataUnits;

import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RealtimeBalance implements Serializable {
    public static final int UNITTYPE_CURRENCY = 1;
    public static final int UNITTYPE_SECONDS = 2;
    public static final int UNITTYPE_BYTES = 3;
    public static final int UNITTYPE_COUNT = 4;

    public ArrayList<BalanceInfo> balanceRealtimeData;
    public String serviceStatus;
    public String serviceDescription;
    public String type;
    public String primaryOffer;
    public String productName;
    public String message;

    public String PlanId;

    public boolean blank;

    public RealtimeBalance() {
        blank = false;
    }

    public RealtimeBalance(boolean _blank) {
        blank = _blank;
    }

    /**
     * Matches prefixes to keys ignoring case. Returns null when either input is null or nothing
     * matches; the sort order comes from BalanceInfo.compareTo.
     */
    private BalanceInfo getPerkEligibleBalance(LinkedTreeMap<String, Double> eligibleBalances) {
        ArrayList<BalanceInfo> perkBalances = new ArrayList<>();
        if (balanceRealtimeData != null && eligibleBalances != null) {
            for (RealtimeBalance.BalanceInfo bal : balanceRealtimeData) {
                for (String key : eligibleBalances.keySet()) {
                    if (key.equalsIgnoreCase(bal.prefix)) {
                        perkBalances.add(bal);
                    }
                }
            }
        }

        if (perkBalances.size() == 0) {
            return null;
        }

        // latest start date first
        Collections.sort(perkBalances);

        return perkBalances.get(0);
    }

    /**
     * Counts (balance, perk) pairs whose prefix equals the perk ignoring case and whose start is
     * not before the chosen package's start. For example, with the package starting at 10:00, a
     * perk balance from 09:00 the same day is skipped, while one from 10:00 is counted. Returns
     * zero when no eligible balance exists. The start date is parsed for every pair, before the
     * prefix test.
     */
    public int activePerksCount(List<String> perks, LinkedTreeMap<String, Double> eligibleBalances) {
        int perkCount = 0;
        BalanceInfo perkPackage = getPerkEligibleBalance(eligibleBalances);
        if (perkPackage != null) {
            Date perkPackageStartDate = DataUnits.parseDateWithPattern(perkPackage.startDate, "dd-MM-yyyy HH:mm");
            for (RealtimeBalance.BalanceInfo bal : balanceRealtimeData) {
                for (String perk : perks) {
                    Date perStartDate = DataUnits.parseDateWithPattern(bal.startDate, "dd-MM-yyyy HH:mm");
                    boolean prefixMatch = bal.prefix != null && bal.prefix.equalsIgnoreCase(perk);
                    boolean dateMatch = perStartDate.compareTo(perkPackageStartDate) >= 0;
                    Log.d("PERK COMPARE", "b.prefix = " + bal.prefix + ", perk = " + perk + " //  perStartDate = " + perStartDate + " eligibleStartDate=" + perkPackageStartDate + "// prefixMatch = " + prefixMatch + " dateMatch=" + dateMatch);
                    if (prefixMatch && perStartDate.compareTo(perkPackageStartDate) >= 0) {
                        perkCount++;
                    }
                }
            }
        }
        return perkCount;
    }

    /**
     * @param eligibleBalances - get perks remaining count from eligible balance types
     */
    public double eligiblePerksCount(LinkedTreeMap<String, Double> eligibleBalances) {
        double count = 0;
        BalanceInfo perkBalance = getPerkEligibleBalance(eligibleBalances);
        if(perkBalance != null) {
            String perkPrefix = perkBalance.prefix;
            // Looks up the allowance by the chosen balance's prefix ignoring case, e.g. keys
            // {"PKG": 3.0} with a newest matching prefix of "pkg" give 3.0.
            for (String key : eligibleBalances.keySet()) {
                if (key.equalsIgnoreCase(perkPrefix)) {
                    return eligibleBalances.get(key);
                }
            }
        }
        return count;
    }

    /**
     * Eligible while allowed exceeds used: an allowance of 3.0 with 2 active perks gives true, and
     * with 3 gives false. With no eligible balance both counts are zero, so the result is false.
     */
    public boolean isEligibleForPerks(LinkedTreeMap<String, Double> eligibleBalances, List<String> perks) {
        double eligible = eligiblePerksCount(eligibleBalances);
        return eligible > activePerksCount(perks, eligibleBalances);
    }

    /**
     * Returns a new list, possibly empty, of every balance with that unit type, hidden ones
     * included.
     */
    public ArrayList<BalanceInfo> getBalanceInfoForUnittype(int unittype) {
        ArrayList<BalanceInfo> info = new ArrayList<>();

        if(balanceRealtimeData != null) {
            for (BalanceInfo bi : balanceRealtimeData) {
                if (bi.unitType == unittype) {
                    info.add(bi);
                }
            }
        }

        return info;
    }

    /**
     * Sums visible balances of the unit type into a fresh BalanceInfo; isEmpty stays true when
     * none qualify. A zero or negative used value is added as its absolute value to allowance
     * instead of to used. For example, allowance 10 with used -4 adds 14 to allowance and nothing
     * to used.
     */
    public BalanceInfo getBalanceforUnittype(int unittype) {
        BalanceInfo info = new BalanceInfo();

        if(balanceRealtimeData != null) {
            for (BalanceInfo bi : balanceRealtimeData) {
                if (bi.unitType == unittype) {
                    if (!bi.hideBalanceInfo) {
                        info.isEmpty = false;
                        info.allowance += bi.allowance;
                        info.available += bi.available;
                        if (bi.used > 0) {
                            info.used += bi.used;
                        } else {
                            info.allowance += Math.abs(bi.used);
                        }
                    }

                }
            }
        }

        return info;
    }
    /**
     * Returns the first name match ignoring case, or null; each entry it scans must have a
     * non-null balanceName.
     */
    public BalanceInfo getBalanceByName(String name) {
        BalanceInfo info = null;
        if(balanceRealtimeData != null) {
            for (BalanceInfo bi : balanceRealtimeData) {
                if (bi.balanceName.equalsIgnoreCase(name)) {
                    info = bi;
                    break;
                }
            }
        }

        return info;
    }

    public boolean isHybrid() {
        if(type != null) {
            return type.toLowerCase().equals("hybrid");
        }

        return false;
    }

    /**
     * Also treats the service as prepaid when type is null or different but a balance named "core
     * balance" exists.
     */
    public boolean isPrepaid() {

        if(type != null ) {
            if(type.equalsIgnoreCase("prepaid")) {
                return true;
            }
        }

        BalanceInfo coreBalance = getBalanceByName("core balance");
        if(coreBalance != null) {
            return true;
        }

        return false;
    }

    public boolean isPostpaid() {
        if(type != null) {
            return type.toLowerCase().equals("postpaid");
        }

        return false;
    }

    public boolean hasUnitType(int unitType) {
        boolean hasUT = false;

        if(balanceRealtimeData != null) {
            for (BalanceInfo bi : balanceRealtimeData) {
                if (bi.unitType == unitType) {
                    hasUT = true;
                    break;
                }
            }
        }

        return hasUT;
    }

    /**
     * True when type ends with "_unl" ignoring case, e.g. "ABC_UNL".
     */
    public boolean isBBUnlimited() {
        boolean unlimited = false;

        if(type != null) {
            unlimited = type.toLowerCase().endsWith("_unl");
        }

        return unlimited;
    }

    /**
     * Unlimited when any balance of that unit type has a prefix containing "unlimited" in any
     * case.
     */
    public boolean unittypeIsUnlimited(int unitType) {
        boolean unlimited = false;

        if(balanceRealtimeData != null) {
            for (BalanceInfo bi : balanceRealtimeData) {
                if (bi.unitType == unitType) {
                    if(bi.prefix != null && bi.prefix.toLowerCase().contains("unlimited")) {
                        unlimited = true;
                        break;
                    }
                }
            }
        }

        return unlimited;
    }

    public String getProductImageName() {
        return String.format("%s.jpg", primaryOffer);
    }

    public class BalanceInfo implements Serializable, Comparable<BalanceInfo> {
        public String id;
        public String prefix;
        public String postfix;

        public String startDate;

        public String expiryDateTime;

        public String balanceName;
        public String balanceOrder;

        public int unitType; // one of the UNITTYPE_* constants

        public double allowance;
        public double available;
        public double used;
        public boolean isEmpty;
        public boolean hideBalanceInfo;
        public boolean considerZero;


        /**
         * isEmpty starts true so that an aggregate with nothing added reports empty;
         * getBalanceforUnittype clears it on the first visible match.
         */
        public BalanceInfo() {
            allowance = 0;
            available = 0;
            used = 0;
            isEmpty = true;
        }

        /**
         * Counts whole days with the remainder cut off; a failure leaves 999.
         */
        public long expiryInDays() {
            long expiry = 999;

            try {
                Date expiryDate = DataUnits.parseDate(expiryDateTime);
                long time = expiryDate.getTime() - new Date().getTime();
                expiry = TimeUnit.MILLISECONDS.toDays(time);
            } catch (Exception e) {

            }

            return expiry;
        }

        @Override
        public int compareTo(BalanceInfo o) {
            // Compares right against left, so later start dates sort first and equal dates return
            // 0.
            Date left = DataUnits.parseDateWithPattern(this.startDate, "dd-MM-yyyy HH:mm");
            Date right = DataUnits.parseDateWithPattern(o.startDate, "dd-MM-yyyy HH:mm");
            return right.compareTo(left);
        }
    }
}
