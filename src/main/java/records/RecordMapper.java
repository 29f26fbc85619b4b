package records;

import app.database.gen.ConnectionRecord;
import app.database.gen.LocationRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.Property;

import items.ItemKind;
import items.VahedDetail;

/**
 * Builds report rows from payments, receipts and work logs. added is false for records that are
 * subtracted from the balance, which gives the row a negative amount.
 */
public class RecordMapper {

    public static VahedDetail fromConnection(ConnectionRecord payment, boolean code, boolean added) {
        return new VahedDetail(id(payment.getOwnerId()), ItemKind.PARDAKHT, payment.getHost(), payment.getHost(),
                payment.getPath(), payment.getStamp(), code, added);
    }

    public static VahedDetail fromProject(ProjectRecord receipt, boolean code, boolean added) {
        return new VahedDetail(id(receipt.getProjectId()), ItemKind.DARYAFT, receipt.getTitle(), receipt.getTitle(),
                receipt.getDescription(), receipt.getTimestamp(), code, added);
    }

    public static VahedDetail fromLocation(LocationRecord log, long price, Property contact) {
        return new VahedDetail(id(log.getRegionId()), ItemKind.KARKARD, contact.getTitle(), contact.getTitle(),
                log.getShortName(), price, false, true);
    }

    static long id(Long id) {
        return id == null ? 0L : id;
    }
}
