package zaltevo.versioned.symbol;
public class QQ {
}
