// Part of the backend stand-in (see StubBackend): the users' money — casino wallet, deposit and withdrawal
// requests, transfers and the transactions they leave. Payment systems and branches are in payment.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Socket commands of a signed-in user: get_payment_systems, deposit {payment_system, amount, ..} (billing: the
 * request stays unpaid and the balance as it is), withdraw {payment_system, amount, ..}, get_betshops,
 * withdraw_to_branch {betshop_id, amount} (both hold the amount in a pending request), get_withdrawals,
 * get_deposits, cancel_withdrawal {id} (gives a pending amount back), transfer {to: casino|sportsbook, amount},
 * buddy_transfer {to_user, amount}, balance_history {from_date, to_date} and get_profit {type: main|casino,
 * from_date, to_date, password_hash} (totals of the transactions in the range). Dates are epoch seconds.
 */
final class Wallet {

    static final int DEPOSIT = 3;
    static final int WITHDRAWAL = 5;
    static final int WITHDRAWAL_CANCELLED = 7;
    static final int TRANSFER_IN = 16;
    static final int TRANSFER_OUT = 17;
    static final int CASINO_BET = 31;
    static final int CASINO_WIN = 32;

    private static final int STATUS_PENDING = 1;
    private static final int STATUS_CANCELLED = 2;
    private static final int RESULT_BAD_AMOUNT = 1013;
    private static final int RESULT_NO_MONEY = 2403;
    private static final int RESULT_NOT_FOUND = 1002;
    private static final int RESULT_WRONG_PASSWORD = 1003;

    private static final class Request {
        final int id;
        final String system;
        final double amount;
        int status;

        Request(int id, String system, double amount, int status) {
            this.id = id;
            this.system = system;
            this.amount = amount;
            this.status = status;
        }
    }

    private static final class Transaction {
        final int id;
        final long time = System.currentTimeMillis() / 1000;
        final int type;
        final double amount;
        final double balance;
        final boolean casino;

        Transaction(int id, int type, double amount, double balance, boolean casino) {
            this.id = id;
            this.type = type;
            this.amount = amount;
            this.balance = balance;
            this.casino = casino;
        }
    }

    private static final List<String> COMMANDS = Arrays.asList("is_first_deposit", "get_balance", "get_payment_systems",
            "get_betshops", "deposit", "withdraw", "withdraw_to_branch", "get_withdrawals", "get_deposits",
            "cancel_withdrawal", "transfer", "buddy_transfer", "balance_history", "get_profit");
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        NAMES.put(DEPOSIT, "Deposit");
        NAMES.put(WITHDRAWAL, "Withdrawal");
        NAMES.put(WITHDRAWAL_CANCELLED, "Withdrawal cancelled");
        NAMES.put(TRANSFER_IN, "Transfer in");
        NAMES.put(TRANSFER_OUT, "Transfer out");
        NAMES.put(CASINO_BET, "Casino bet");
        NAMES.put(CASINO_WIN, "Casino win");
    }

    private final Accounts accounts;
    private final JsonObject payment = JsonParser.parseString(StubBackend.readDataOrNull("payment.json")).getAsJsonObject();
    private final Map<String, Double> casinoBalances = new HashMap<>();
    private final Map<String, List<Request>> withdrawals = new HashMap<>();
    private final Map<String, List<Request>> deposits = new HashMap<>();
    private final Map<String, List<Transaction>> transactions = new HashMap<>();
    private int lastId = 500;

    Wallet(Accounts accounts) {
        this.accounts = accounts;
    }

    boolean handle(Accounts.User user, String command, JsonObject params, JsonObject reply) {
        if (!COMMANDS.contains(command)) {
            return false;
        }
        if (user == null) {
            Accounts.error(reply, Accounts.CODE_NOT_LOGGED_IN);
            return true;
        }
        JsonObject data;
        switch (command) {
            case "is_first_deposit":
                data = Accounts.result(0, null);
                data.addProperty("is_first_deposit", list(deposits, user.username).isEmpty());
                break;
            case "get_balance":
                data = balances(user);
                break;
            case "get_payment_systems":
                data = payment.deepCopy();
                data.remove("betshops");
                data.addProperty("result", 0);
                break;
            case "get_betshops":
                data = payment.getAsJsonObject("betshops").deepCopy();
                break;
            case "deposit":
                data = deposit(user, params);
                break;
            case "withdraw":
                data = withdraw(user, Accounts.string(params, "payment_system"), params);
                break;
            case "withdraw_to_branch":
                data = withdraw(user, branch(Accounts.string(params, "betshop_id")), params);
                break;
            case "get_withdrawals":
                data = requests(withdrawals, user);
                break;
            case "get_deposits":
                data = requests(deposits, user);
                break;
            case "cancel_withdrawal":
                data = cancel(user, Accounts.string(params, "id"));
                break;
            case "transfer":
                data = transfer(user, params);
                break;
            case "buddy_transfer":
                data = buddyTransfer(user, params);
                break;
            case "balance_history":
                data = history(user, params);
                break;
            default:
                data = Accounts.md5(user.password).equals(Accounts.string(params, "password_hash"))
                        ? profit(user, params) : Accounts.result(RESULT_WRONG_PASSWORD, "Wrong password");
                break;
        }
        Accounts.ok(reply, data);
        return true;
    }

    private double casinoBalance(String username) {
        return casinoBalances.getOrDefault(username, 0.0);
    }

    private JsonObject deposit(Accounts.User user, JsonObject params) {
        double amount = amount(params);
        if (amount <= 0) {
            return Accounts.result(RESULT_BAD_AMOUNT, "Invalid amount");
        }
        Request request = new Request(++lastId, Accounts.string(params, "payment_system"), amount, 0);
        list(deposits, user.username).add(request);
        JsonObject data = Accounts.result(0, null);
        data.addProperty("id", request.id);
        data.addProperty("status", "unpaid");
        return data;
    }

    private JsonObject withdraw(Accounts.User user, String system, JsonObject params) {
        double amount = amount(params);
        if (amount <= 0 || system == null || system.isEmpty()) {
            return Accounts.result(RESULT_BAD_AMOUNT, "Invalid amount");
        }
        if (amount > user.balance) {
            return Accounts.result(RESULT_NO_MONEY, "Insufficient balance");
        }
        user.balance -= amount;
        list(withdrawals, user.username).add(new Request(++lastId, system, amount, STATUS_PENDING));
        add(user.username, WITHDRAWAL, -amount, user.balance, false);
        return Accounts.result(0, null);
    }

    private String branch(String id) {
        for (com.google.gson.JsonElement city : payment.getAsJsonObject("betshops").getAsJsonArray("cities")) {
            for (com.google.gson.JsonElement shop : city.getAsJsonObject().getAsJsonArray("children")) {
                if (Accounts.string(shop.getAsJsonObject(), "id").equals(id)) {
                    return Accounts.string(shop.getAsJsonObject(), "address");
                }
            }
        }
        return null;
    }

    private JsonObject requests(Map<String, List<Request>> of, Accounts.User user) {
        JsonArray list = new JsonArray();
        for (Request request : list(of, user.username)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(request.id));
            row.addProperty("name", of == deposits ? "UNPAID"
                    : request.status == STATUS_PENDING ? "PENDING" : "CANCELLED");
            row.addProperty("payment_system", request.system);
            row.addProperty("amount", request.amount);
            row.addProperty("status", request.status);
            list.add(row);
        }
        JsonObject requests = new JsonObject();
        requests.add("request", list);
        JsonObject data = Accounts.result(0, null);
        data.add("withdrawal_requests", requests);
        return data;
    }

    private JsonObject cancel(Accounts.User user, String id) {
        for (Request request : list(withdrawals, user.username)) {
            if (String.valueOf(request.id).equals(id) && request.status == STATUS_PENDING) {
                request.status = STATUS_CANCELLED;
                user.balance += request.amount;
                add(user.username, WITHDRAWAL_CANCELLED, request.amount, user.balance, false);
                JsonObject data = Accounts.result(0, null);
                data.addProperty("id", id);
                return data;
            }
        }
        return Accounts.result(RESULT_NOT_FOUND, "No such pending request");
    }

    private JsonObject transfer(Accounts.User user, JsonObject params) {
        double amount = amount(params);
        boolean toCasino = Accounts.string(params, "to").equals("casino");
        double from = toCasino ? user.balance : casinoBalance(user.username);
        if (amount <= 0) {
            return Accounts.result(RESULT_BAD_AMOUNT, "Invalid amount");
        }
        if (amount > from) {
            return Accounts.result(RESULT_NO_MONEY, "Insufficient balance");
        }
        double casino = casinoBalance(user.username) + (toCasino ? amount : -amount);
        user.balance += toCasino ? -amount : amount;
        casinoBalances.put(user.username, casino);
        add(user.username, toCasino ? TRANSFER_OUT : TRANSFER_IN, toCasino ? -amount : amount, user.balance, false);
        add(user.username, toCasino ? TRANSFER_IN : TRANSFER_OUT, toCasino ? amount : -amount, casino, true);
        return balances(user);
    }

    private JsonObject buddyTransfer(Accounts.User user, JsonObject params) {
        double amount = amount(params);
        Accounts.User buddy = accounts.getUser(Accounts.string(params, "to_user"));
        if (amount <= 0) {
            return Accounts.result(RESULT_BAD_AMOUNT, "Invalid amount");
        }
        if (buddy == null || buddy == user) {
            return Accounts.result(RESULT_NOT_FOUND, "No such user");
        }
        if (amount > user.balance) {
            return Accounts.result(RESULT_NO_MONEY, "Insufficient balance");
        }
        user.balance -= amount;
        buddy.balance += amount;
        add(user.username, TRANSFER_OUT, -amount, user.balance, false);
        add(buddy.username, TRANSFER_IN, amount, buddy.balance, false);
        return balances(user);
    }

    private JsonObject balances(Accounts.User user) {
        JsonObject data = Accounts.result(0, null);
        data.addProperty("balance", money(user.balance));
        data.addProperty("casino_balance", money(casinoBalance(user.username)));
        return data;
    }

    private JsonObject history(Accounts.User user, JsonObject params) {
        JsonArray list = new JsonArray();
        for (Transaction transaction : inRange(user, params, Accounts.string(params, "type").equals("casino"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", transaction.id);
            row.addProperty("date_time", String.valueOf(transaction.time));
            row.addProperty("amount", money(transaction.amount));
            row.addProperty("balance", money(transaction.balance));
            row.addProperty("operation_name", NAMES.get(transaction.type));
            row.addProperty("type", transaction.type);
            list.add(row);
        }
        JsonObject data = Accounts.result(0, null);
        data.add("history", list);
        return data;
    }

    /**
     * main: deposits (paid ones), withdrawals (net of cancelled) and the balance; casino: total win and bet.
     * Also asked for through the operator (Accounts.operatorCall), which checks no password_hash.
     */
    JsonObject profit(Accounts.User user, JsonObject params) {
        boolean casino = Accounts.string(params, "type").equals("casino");
        double first = 0;
        double second = 0;
        JsonArray details = new JsonArray();
        for (Transaction transaction : inRange(user, params, casino)) {
            JsonObject row = new JsonObject();
            row.addProperty("type", transaction.type);
            row.addProperty("amount", money(transaction.amount));
            row.addProperty("date", String.valueOf(transaction.time));
            details.add(row);
            if (transaction.type == (casino ? CASINO_WIN : DEPOSIT)) {
                first += transaction.amount;
            } else if (transaction.type == (casino ? CASINO_BET : WITHDRAWAL)
                    || (!casino && transaction.type == WITHDRAWAL_CANCELLED)) {
                second -= transaction.amount;
            }
        }
        JsonObject data = Accounts.result(0, null);
        data.add("details", details);
        data.addProperty(casino ? "total_win" : "total_deposit", money(first));
        data.addProperty(casino ? "total_bet" : "total_withdrawal", money(second));
        if (!casino) {
            data.addProperty("final_balance", money(user.balance));
        }
        return data;
    }

    private List<Transaction> inRange(Accounts.User user, JsonObject params, boolean casino) {
        List<Transaction> found = new ArrayList<>();
        long from = params.has("from_date") ? params.get("from_date").getAsLong() : 0;
        long to = params.has("to_date") ? params.get("to_date").getAsLong() : Long.MAX_VALUE;
        for (Transaction transaction : list(transactions, user.username)) {
            if (transaction.casino == casino && transaction.time >= from && transaction.time <= to) {
                found.add(transaction);
            }
        }
        return found;
    }

    private void add(String username, int type, double amount, double balance, boolean casino) {
        list(transactions, username).add(new Transaction(++lastId, type, amount, balance, casino));
    }

    private static <T> List<T> list(Map<String, List<T>> of, String username) {
        return of.computeIfAbsent(username, name -> new ArrayList<>());
    }

    private static double amount(JsonObject params) {
        try {
            return Double.parseDouble(Accounts.string(params, "amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }
}
