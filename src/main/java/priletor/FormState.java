/*
 * Mutable holder for a form's customer, invoice, payment and FormAction; every field starts null
 * and changes only through its setter, with no checks between fields.
 */
package priletor;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;

public class FormState {
  private Property customer;
  private LocationRecord invoice;
  private SessionInfo payment;
  /**
   * Null until setAction runs; not defaulted to NO_THINGS.
   */
  private FormAction action;

  public Property getCustomer() {
    return customer;
  }

  public LocationRecord getInvoice() {
    return invoice;
  }

  public SessionInfo getPayment() {
    return payment;
  }

  public FormAction getAction() {
    return action;
  }

  public void setCustomer(Property customer) {
    this.customer = customer;
  }

  public void setInvoice(LocationRecord invoice) {
    this.invoice = invoice;
  }

  public void setPayment(SessionInfo payment) {
    this.payment = payment;
  }

  public void setAction(FormAction action) {
    this.action = action;
  }
}
