/*
 * Overall processing verdict parsed from JSON: top-level statuses for the overall, optical, RFID,
 * portrait and stop-list checks, plus nested optical and RFID detail objects. Constructors are
 * private, so instances come only from the fromJson methods. Every status defaults to 2 whenever
 * the object or its key is missing. Only the optical details are exposed through a getter here.
 */
package app.docreader.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ProcessingStatus {

	private ProcessingStatus() {}

	@NonNull
	public static ProcessingStatus fromJson(JSONObject obj) {
		// Null yields an instance with all defaults; DocumentResult relies on this for its initial
		// value.
		if (obj == null) {
			return new ProcessingStatus();
		}

		ProcessingStatus result = new ProcessingStatus();
		result.overallStatus = obj.optInt("overallStatus", 2);
		result.optical = obj.optInt("optical",2);
		// optJSONObject returns null for a missing or non-object key, and the nested fromJson then
		// returns defaults, so the details are never null.
		result.opticalDetails = OpticalStatus.fromJson(obj.optJSONObject("detailsOptical"));
		result.rfid= obj.optInt("rfid", 2);
		result.rfidDetails = RfidStatus.fromJson(obj.optJSONObject("detailsRFID"));
		result.portrait = obj.optInt("portrait", 2);
		result.stopList = obj.optInt("stopList", 2);
		return result;
	}

	private int overallStatus = 2;
	private int optical = 2;
	private int rfid = 2;
	private int portrait = 2;
	private int stopList = 2;

	@NonNull
	private OpticalStatus opticalDetails = new OpticalStatus();
	@NonNull
	private RfidStatus rfidDetails = new RfidStatus();

	public @NonNull OpticalStatus getOpticalDetails() {
		return opticalDetails;
	}

	/**
	 * Optical detail statuses, each defaulting to 2 except pagesCount, which defaults to 0.
	 */
	public static class OpticalStatus {
		//Overall optical processing
		private int overallStatus = 2;

		/**
		 *      MRZ field status
		 */
		private int mrz = 2;

		//Text field status
		private int text = 2;
		//Document type status
		private int docType = 2;
		//Security of the document
		private int security = 2;
		//Image quality of the document images
		private int imageQA = 2;
		//Document expiration check
		private int expiry = 2;

		//VDS check
		private int vds = 2;
		// number of pages
		private int pagesCount;

		private OpticalStatus() {
		}

		@NonNull
		static OpticalStatus fromJson(JSONObject obj) {
			if (obj == null) {
				return new OpticalStatus();
			}
			OpticalStatus s = new OpticalStatus();
			s.overallStatus = obj.optInt("overallStatus", 2);
			s.mrz = obj.optInt("mrz", 2);
			s.text = obj.optInt("text", 2);
			s.docType = obj.optInt("docType", 2);
			s.security = obj.optInt("security", 2);
			s.imageQA = obj.optInt("imageQA", 2);
			s.expiry = obj.optInt("expiry", 2);
			s.vds = obj.optInt("vds", 2);
			// No default is given here, so a missing key yields 0 pages.
			s.pagesCount = obj.optInt("pagesCount");
			return s;
		}

		public int getPagesCount() {
			return pagesCount;
		}
	}

	/**
	 * RFID authentication and access-control statuses, read from short keys such as PA, CA and
	 * BAC; each defaults to 2.
	 */
	public static class RfidStatus {

		private RfidStatus() {}
		/**
		 * Passive Authentication status.
		 */
		private int passiveAuth = 2;

		/**
		 * Chip Authentication status.
		 */
		private int chipAuth = 2;

		/**
		 * Active Authentication status.
		 */
		private int activeAuth = 2;

		/**
		 * Terminal Authentication status.
		 */
		private int terminalAuth = 2;

		/**
		 * Basic Access Control status.
		 */
		private int bacStatus = 2;

		/**
		 * PACE status.
		 */
		private int paceStatus = 2;

		/**
		 * Overall RFID processing status.
		 */
		private int overallStatus = 2;

		@NonNull
		static RfidStatus fromJson(JSONObject obj) {
			// Null yields all defaults, as in the other fromJson methods.
			if (obj == null) {
				return new RfidStatus();
			}
			RfidStatus s = new RfidStatus();
			s.passiveAuth = obj.optInt("PA", 2);
			s.chipAuth = obj.optInt("CA", 2);
			s.activeAuth = obj.optInt("AA", 2);
			s.terminalAuth = obj.optInt("TA", 2);
			s.bacStatus = obj.optInt("BAC", 2);
			s.paceStatus = obj.optInt("PACE", 2);
			s.overallStatus = obj.optInt("overallStatus", 2);
			return s;
		}
	}
}
