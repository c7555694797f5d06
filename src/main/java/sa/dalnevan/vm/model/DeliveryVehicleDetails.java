package sa.dalnevan.vm.model;

/**
 * The vehicle of a delivery, nested in Delivery under "vehicle_details". The app reads none of its
 * fields.
 */
public class DeliveryVehicleDetails extends ObjectDataModel {
}
