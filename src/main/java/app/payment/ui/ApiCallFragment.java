package app.payment.ui;

public abstract class ApiCallFragment extends VirginFragment2 {
}
