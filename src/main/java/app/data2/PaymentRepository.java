package app.data2;

import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentOption;
import app.accounting.PurchaseType;
import app.accounting.TransactionKind;
import app.accounting.TransferType;
import app.accounting.ledger.ReportFilter;
import app.checks.CheckHelper;
import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.Tankhah;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.PardakhtDBDao;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahData;

import context.Payment;

import j8.e_2;

import java.util.ArrayList;
import java.util.List;

public abstract class PaymentRepository {
    public static void removeProjectPayments(Long projectId) {
        List<ConnectionRecord> rows = loadAllPayments(projectId);
        for (ConnectionRecord row : rows) deletePayment(row);
    }

    static void unlinkPaymentsByCriteria(Tankhah crit) {
        List<ConnectionRecord> rows = loadPaymentsByTankhah(crit.getEndId(), crit.getStartId());
        for (ConnectionRecord row : rows) {
            row.setRank(null);
            paymentDao().q(row);
        }
    }

    public static void savePayment(ConnectionRecord row) {
        paymentDao().q(row);
    }

    public static void syncPayments(List updates, List removes) {
        for (Object o : updates) {
            Payment bundle = (Payment) o;
            List olds = ImageStore.loadByModel(TransactionKind.PARDAKHT, bundle.getRecord().getOwnerId());
            savePaymentBundle(bundle.getRecord(), bundle.getCheck(), bundle.getLedgerEntries(), bundle.getAmvals(), bundle.getNewImages(),
                    ImageStore.exceptImagesReversed(bundle.getNewImages(), olds));
        }
        for (Object o : removes) {
            deletePayment(((Payment) o).getRecord());
        }
    }

    static void attachTankhahToPayments(List payments, Tankhah crit) {
        for (Object o : payments) {
            AddTankhahData pay = (AddTankhahData) o;
            pay.getResource().setRank(crit.getStartId());
            paymentDao().q(pay.getResource());
        }
    }

    public static long sumPaymentAmounts(List payments) {
        long total = 0;
        for (Object o : payments) {
            ConnectionRecord p = (ConnectionRecord) o;
            total += p.getStamp();
        }
        return total;
    }

    public static boolean deletePayment(ConnectionRecord row) {
        try {
            CheckRepository.deleteCheck(PaymentDirection.PARDAKHT, row.getOwnerId());
            LedgerEntryHelper.deleteEntries(LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.PARDAKHT, row.getOwnerId()));
            TarakoneshEvlavoRepository.deleteAmvals(TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.PARDAKHT, row.getOwnerId()));
            ImageStore.deleteImages(ImageStore.loadByModel(TransactionKind.PARDAKHT, row.getOwnerId()));
            paymentDao().f(row);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static List loadAllPayments(Long projectId) {
        return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId)).j();
    }

    private static List loadCheckPayments(Long projectId) {
        try {
            e_2 builder = paymentDao().y();
            builder.o(PardakhtDBDao.Properties.ProjectId.a(projectId));
            builder.o(PardakhtDBDao.Properties.NoePardakht.a(PaymentChannel.CHECK.getCode()));
            return builder.j();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List loadPassedChecks(Long projectId) {
        List source = paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.NoePardakht.a(PaymentChannel.CHECK.getCode())).j();
        List result = new ArrayList();
        for (Object o : source) {
            ConnectionRecord p = (ConnectionRecord) o;
            try {
                Member c = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, p.getOwnerId());
                if (c != null && c.getRank() == TransferType.PASS_SHODE.getCode()) result.add(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static List loadPendingChecks(Long projectId) {
        List source = paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.NoePardakht.a(PaymentChannel.CHECK.getCode()), PardakhtDBDao.Properties.TankhahId.g()).j();
        List result = new ArrayList();
        for (Object o : source) {
            ConnectionRecord p = (ConnectionRecord) o;
            try {
                Member c = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, p.getOwnerId());
                if (c == null) {
                    if (p.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) result.add(p);
                } else if (c.getRank() == TransferType.PASS_SHODE.getCode()) {
                    result.add(p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static List loadCashPayments(Long projectId) {
        try {
            e_2 builder = paymentDao().y();
            builder.o(PardakhtDBDao.Properties.ProjectId.a(projectId));
            builder.o(PardakhtDBDao.Properties.NoePardakht.a(PaymentChannel.NAGHDI.getCode()));
            return builder.j();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static List loadCashPaymentsForTankhah(Long projectId) {
        return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.TankhahId.g(), PardakhtDBDao.Properties.NoePardakht.a(PaymentChannel.NAGHDI.getCode())).j();
    }

    public static PardakhtDBDao paymentDao() { return MyApplication.getApiClient().getPardakhtDBDao(); }

    public static List loadAllForProject(Long projectId) {
        try {
            List result = new ArrayList();
            result.addAll(loadCashPayments(projectId));
            result.addAll(loadCheckPayments(projectId));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List loadPaymentsByKind(Long projectId, PurchaseType type) {
        if (projectId == null) return new ArrayList();
        return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.MozoePardakht.a(type.getCode())).j();
    }

    public static List loadPaymentsByKindAndContact(Long projectId, PurchaseType type, Long contactId) {
        if (projectId == null) return new ArrayList();
        if (contactId == null) {
            return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.ContactId.g(), PardakhtDBDao.Properties.MozoePardakht.a(type.getCode())).j();
        }
        e_2 builder = paymentDao().y();
        return builder.o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.ContactId.f(), PardakhtDBDao.Properties.ContactId.a(contactId), PardakhtDBDao.Properties.MozoePardakht.a(type.getCode())).j();
    }

    public static List searchPayments(Long projectId, ReportFilter filter) {
        try {
            e_2 builder = paymentDao().y();
            builder.o(PardakhtDBDao.Properties.ProjectId.a(projectId));
            Integer[] kinds = new Integer[filter.getKinds().size()];
            for (int i = 0; i < filter.getKinds().size(); i++) kinds[i] = ((PurchaseType) filter.getKinds().get(i)).getCode();
            builder.o(PardakhtDBDao.Properties.MozoePardakht.e(kinds));
            if (filter.getMode() != null) builder.o(PardakhtDBDao.Properties.ContactId.a(filter.getMode().getId()));
            if (filter.getBranch() != null) builder.o(PardakhtDBDao.Properties.UserCreatorId.a(filter.getBranch().getId()));
            if (filter.getTitle() != null && !filter.getTitle().equals("")) builder.o(PardakhtDBDao.Properties.Tarikh.b(filter.getTitle()));
            if (filter.getSubject() != null && !filter.getSubject().equals("")) builder.o(PardakhtDBDao.Properties.Tarikh.h(filter.getSubject()));
            return builder.j();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List loadPaymentsByType(Long projectId, PaymentChannel channel) {
        if (projectId == null) return new ArrayList();
        return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.NoePardakht.a(channel.getCode())).j();
    }

    public static List loadPaymentsByTypeKindContact(Long projectId, PaymentChannel channel, PurchaseType type, Long contactId) {
        if (projectId == null) return new ArrayList();
        if (contactId == null) {
            return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.ContactId.g(), PardakhtDBDao.Properties.NoePardakht.a(channel.getCode()), PardakhtDBDao.Properties.MozoePardakht.a(type.getCode())).j();
        }
        e_2 builder = paymentDao().y();
        return builder.o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.ContactId.f(), PardakhtDBDao.Properties.ContactId.a(contactId), PardakhtDBDao.Properties.NoePardakht.a(channel.getCode()), PardakhtDBDao.Properties.MozoePardakht.a(type.getCode())).j();
    }

    public static List loadPaymentsByTypeMahal(Long projectId, PaymentChannel type, PaymentOption option, Long id) {
        try {
            return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.NoePardakht.a(type.getCode()), PardakhtDBDao.Properties.MahalPardakht.a(option.getValue()), PardakhtDBDao.Properties.MahalPardakhtId.a(id)).j();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public static List loadTankhahPayments(Long projectId) {
        List result = new ArrayList();
        result.addAll(loadCashPaymentsForTankhah(projectId));
        result.addAll(loadPendingChecks(projectId));
        return result;
    }

    public static ConnectionRecord findPaymentByServerId(Long projectId, Long serverId) {
        try {
            return (ConnectionRecord) paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.ServerId.a(serverId)).n();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ConnectionRecord findCheckByMahal(Long projectId, Long mahalId) {
        try {
            return (ConnectionRecord) paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.MahalPardakht.a(PaymentOption.KHARJ_CHECK.getValue()), PardakhtDBDao.Properties.MahalPardakhtId.a(mahalId)).n();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ConnectionRecord findKharjCheckByMahal(Long projectId, Long mahalId) {
        try {
            return (ConnectionRecord) paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.MahalPardakht.a(PaymentOption.KHARJ_CHECK.getValue()), PardakhtDBDao.Properties.MahalPardakhtId.a(mahalId)).n();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List loadTabagheBandiPayments(Long projectId) {
        if (projectId == null) return new ArrayList();
        return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.IsTabagheBandiNashode.a(true)).j();
    }

    public static List loadTabagheBandiAbzarPayments(Long projectId) {
        try {
            return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.IsTabagheBandiNashodeAbzar.a(true)).j();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List loadPaymentsByTankhah(Long projectId, Long tankhahId) {
        try {
            return paymentDao().y().o(PardakhtDBDao.Properties.ProjectId.a(projectId), PardakhtDBDao.Properties.TankhahId.a(tankhahId)).j();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static boolean savePaymentBundle(ConnectionRecord pay, Member check, List ledgers, List amvals, List newImages, List removedImages) {
        try {
            paymentDao().q(pay);
            CheckRepository.deleteCheck(PaymentDirection.PARDAKHT, pay.getOwnerId());
            CheckRepository.updateCheckIfPresent(check);
            if (check != null) {
                CheckHelper.onCheckSaved(check);
            }

            LedgerEntryHelper.deleteEntries(LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.PARDAKHT, pay.getOwnerId()));
            LedgerEntryHelper.updateEntries(ledgers);
            TarakoneshEvlavoRepository.deleteAmvals(TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.PARDAKHT, pay.getOwnerId()));
            TarakoneshEvlavoRepository.updateAmvals(amvals);
            ImageStore.deleteImages(removedImages);
            ImageStore.saveNewImages(newImages);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
