/*
 * Holds one recognition result and offers lookups over it: text fields, a layout of typed sections
 * with fields, page image info lists, per-page feature checks, chip data and an overall processing
 * status. Text lookups go through getFieldText, which picks a section by type and index with
 * findSection and then a field with findField. findResult filters the flat text field list by
 * type, page, source and light instead. getFeatureStatus reduces per-page feature results to one
 * status, 2 when nothing matches. The lists are public and scanned without locks, so each scan
 * catches ConcurrentModificationException and works with what it saw before the change.
 */
package app.docreader.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reader.model.AccessControl;
import app.reader.model.ApplicationInfo;
import app.reader.model.CertificateInfo;
import app.reader.model.ChipResponse;
import app.reader.model.FileInfo;
import app.reader.model.SecurityObject;
import app.reader.model.SignerInfo;
import app.rfid.RfidData;
import app.support.AppLogger;

import com.regula.documentreader.api.internal.utils.DocReaderBitmap;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class DocumentResult implements Cloneable {

	public int stage = 0;                                    // stage
	@Nullable
	public TextFieldList resultList = null;                 // fields
	@Nullable
	public Layout layout = null;                          // layout
	@NonNull
	public List<PageImageInfo> results = new ArrayList<>(); // images
	@NonNull
	public List<PageImageInfo> textResults = new ArrayList<>();
	@NonNull
	public List<PageImageInfo> imageResults = new ArrayList<>();
	@NonNull
	public List<PagedResult> pageResults = new ArrayList<>();
	@NonNull
	public List<DocumentTypeInfo> fieldResults = new ArrayList<>();
	@NonNull
	public String comment = "";                             // comment
	@Nullable
	public ChipResponse extraData;
	@Deprecated
	@Nullable
	public PackedValue legacyInfo = null;
	public int minStage = 1;
	public int minPages = 1;
	public int lastIndex = -1;
	public int pageIndex = 0;
	public int errorCode = 0;                                // error code
	public Integer resultId;
	@Nullable
	public BarcodeResultList status;
	@Nullable
	public RfidData rfidData;
	public boolean finished;
	@Nullable
	public SignedDocument scanInfo;
	public String name;
	public int flags;
	public int pageCount;

	@NonNull
	public ProcessingStatus processingStatus = ProcessingStatus.fromJson(null);

	/**
	 * Find container
	 *
	 * @param type       container type
	 * @param lightIndex light index
	 * @return Container
	 */
	@Nullable
	private Section findSection(int type, int lightIndex) {
		// Returns null when there is no layout or no section of the type. Example: same-typed
		// sections with indexes 2, 0, 1 and lightIndex -1 give the index-0 one; indexes 2, 1 give
		// the index-1 one, the last seen; lightIndex 1 gives the first with index 1, or null if
		// none has it.
		Section result = null;
		List<Section> containers = new ArrayList<>();
		if (layout != null) {
			//search by value
			if (layout.sections != null) {
				// A concurrent change stops the scan, and only sections seen before it are
				// candidates.
				try {
					for (Section container : layout.sections) {
						if (container.type == type) {
							containers.add(container);
						}
					}
				} catch (ConcurrentModificationException e) {
					//impossible to check all containers
				}
				if (containers.size() > 0) {
					if (lightIndex == -1) {
						// falls back to the last container when none has index 0
						for (Section container : containers) {
							result = container;
							if (container.index == 0) {
								break;
							}
						}
					} else {
						for (Section container : containers) {
							if (container.index == lightIndex) {
								result = container;
								break;
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Find field inside container
	 *
	 * @param section   container
	 * @param fieldType field type
	 * @return Field
	 */
	@Nullable
	private Field findField(Section section, int fieldType) {
		// A fieldType of -1 tries types 3, 18 and 17 in that order and returns the first hit;
		// those calls pass a concrete type, so the recursion is one level deep. Any other
		// fieldType returns the first field of that type, or null.
		Field result = null;
		// search by value
		if (fieldType == -1) {
			// try the default field types in turn
			if ((result = findField(section, 3)) != null) {
				return result;
			} else if ((result = findField(section, 18)) != null) {
				return result;
			} else if ((result = findField(section, 17)) != null) {
				return result;
			}
		} else {
			try {
				for (Field field : section.fields) {
					// This matches on the field's type.
					if (field.type == fieldType) {
						result = field;
						break;
					}
				}
			} catch (ConcurrentModificationException e) {
				//impossible to check all field
			}
		}
		return result;
	}




	/**
	 * Clear results data
	 */
	public void clear() {
		//clear fields
		if (resultList != null) {
			// Lists are emptied rather than replaced, so any other holder of the same lists,
			// including a clone, sees them empty afterwards.
			if (resultList.fields != null) {
				resultList.fields.clear();
			}
		}

		//clear layout
		if (layout != null) {
			if (layout.sections != null) {
				layout.sections.clear();
			}
		}

		//clear images
		if (results != null) {
			results.clear();
		}


		if (fieldResults != null) {
			fieldResults.clear();
		}

		if (imageResults != null) {
			imageResults.clear();
		}
		if (textResults != null) {
			textResults.clear();
		}
		//clear page results
		if (pageResults != null) {
			// Each page's items are emptied before the page list itself, so a page object kept
			// elsewhere also loses its items.
			try {
				for (PagedResult result : pageResults) {
					if (result.items != null) {
						result.items.clear();
					}
				}
			} catch (ConcurrentModificationException e) {
				//impossible to check all field
			}
			pageResults.clear();
		}

		//clear extra data
		if (extraData != null) {

			//clear AccessControl
			if (extraData.accessControls != null) {
				try {
					for (AccessControl control : extraData.accessControls) {
						if (control.notifications != null) {
							control.notifications.clear();
						}
					}
				} catch (ConcurrentModificationException e) {
					//impossible to check all access controls
				}
				extraData.accessControls.clear();
			}

			//clear applications
			if (extraData.applications != null) {
				try {
					for (ApplicationInfo info : extraData.applications) {
						if (info.files != null) {
							for (FileInfo file : info.files) {
								if (file.graphicFields != null) {
									file.graphicFields.clear();
								}
								if (file.originalFields != null) {
									file.originalFields.clear();
								}
								if (file.textFields != null) {
									file.textFields.clear();
								}
								if (file.notifications != null) {
									file.notifications.clear();
								}
							}
							info.files.clear();
						}
					}
				} catch (ConcurrentModificationException e) {
					//impossible to check all application info
				}
				extraData.applications.clear();
			}

			//clear security objects
			if (extraData.securityObjects != null) {
				// Walks each signer info down to each certificate in its chain, emptying
				// attribute, extension and notification lists before the lists that enclose them.
				try {
					for (SecurityObject obj : extraData.securityObjects) {
						if (obj.notifications != null) {
							obj.notifications.clear();
						}
						if (obj.signerInfos != null) {
							for (SignerInfo si : obj.signerInfos) {
								if (si.issuer != null && si.issuer.attributes != null) {
									si.issuer.attributes.clear();
								}
								if (si.signedAttributes != null) {
									si.signedAttributes.clear();
								}
								if (si.certificateChain != null) {
									for (CertificateInfo ci : si.certificateChain) {
										if (ci.extensions != null) {
											ci.extensions.clear();
										}
										if (ci.issuer != null && ci.issuer.attributes != null) {
											ci.issuer.attributes.clear();
										}
										if (ci.notifications != null) {
											ci.notifications.clear();
										}
										if (ci.subject != null && ci.subject.attributes != null) {
											ci.subject.attributes.clear();
										}
									}
									si.certificateChain.clear();
								}
								if (si.notifications != null) {
									si.notifications.clear();
								}
							}
							obj.signerInfos.clear();
						}
					}
				} catch (ConcurrentModificationException e) {
					//impossible to check all certificate info
				}
				extraData.securityObjects.clear();
				extraData.dataFields.clear();
			}
		}

	}

	@Override
	public Object clone() {
		try {
			// Object.clone makes a shallow copy: the copy shares every list and nested object, so
			// clear() on either one empties both. The catch does not trigger while the class
			// implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			AppLogger.logException(e);
		}
		return null;
	}

	/**
	 * Find field by extended parameters
	 *
	 * @param type Field type
	 * @param sourceType data source
	 * @param pageIndex page index
	 * @param lightIndex light index
	 * @return Field
	 */
	@Nullable
	public TextFieldValue findResult(int type, int sourceType, int pageIndex, int lightIndex) {
		// Filters in three passes: fields of the given type on pageIndex (-1 means any page), then
		// those whose containerType equals sourceType unless it is -1, then those with the given
		// lightIndex unless it is 0. The first survivor in list order is returned. Example: type
		// 5, sourceType -1, pageIndex 2, lightIndex 0 returns the first type-5 field on page 2.
		TextFieldValue result = null;
		if (resultList == null) return null;
		List<TextFieldValue> fields = new ArrayList<>();
		// A concurrent change ends the scan early, and filtering goes on with the fields gathered
		// so far.
		try {
			for (TextFieldValue field : resultList.fields) {
				if (field.fieldType == type) {
					if(pageIndex == -1 || field.pageIndex == pageIndex)
						fields.add(field);
				}
			}
		} catch (ConcurrentModificationException e) {
			//impossible to check all field
		}
		if (sourceType != -1) {
			// Removing through the iterator keeps the walk valid; removing from the list directly
			// inside the loop would throw.
			for (Iterator<TextFieldValue> iter = fields.listIterator(); iter.hasNext(); ) {
				if (iter.next().containerType != sourceType) {
					iter.remove();
				}
			}
		}
		if (lightIndex != 0) {
			for (Iterator<TextFieldValue> iter = fields.listIterator(); iter.hasNext(); ) {
				if (iter.next().lightIndex != lightIndex) {
					iter.remove();
				}
			}
		}
		if (fields.size() > 0) {
			result = fields.get(0);
		}
		return result;
	}

	/**
	 * Each overload fills one more argument with -1 and the chain ends in getImageByResult with 0
	 * as the last argument.
	 */
	@Nullable
	public Bitmap getImageByType(int type) {
		return getImageByTypeAndIndex(type, -1);
	}

	@Nullable
	public Bitmap getImageByTypeAndIndex(int type, int lightIndex) {
		return getImageByTypeIndexAndPage(type, lightIndex, -1);
	}

	@Nullable
	public Bitmap getImageByTypeIndexAndPage(int type, int lightIndex, int pageIndex) {
		return getImageByResult(type, lightIndex, pageIndex,0);
	}

	/**
	 * Passes its four arguments by position to findResult and returns null when no field matches.
	 */
	@Nullable
	public Bitmap getImageByResult(int imageResult, int imageType, int containerType, int lightIndex) {
		Bitmap result = null;
		DocReaderBitmap field = findResult(imageResult, imageType, containerType, lightIndex);

		if (field != null) {
            result = field.toBitmap();
		}
		return result;
	}

	/**
	 * Reads only pages whose pageIndex equals page, and only items whose type equals value. With i
	 * -1, a result of 0 sets 0 and stops that page, a result of 1 sets 1, and other results are
	 * ignored: results 1, 0 give 0, results 1, 2 give 1, and no match gives 2. With any other i,
	 * the first item whose featureType is i supplies the result.
	 */
	public int getFeatureStatus(int value, int i, int page) {
		int result = 2;
		if (pageResults == null) return result;
		try {
			for (PagedResult imageResult : pageResults) {
				if (imageResult != null && imageResult.pageIndex == page) {
					for (FeatureResult fResult : imageResult.items) {
						if (fResult.type == value) {
							if (i == -1) {
								if (fResult.result == 0) {
									result = 0;
									break;
								} else if (fResult.result == 1) {
									result = fResult.result;
								}
							} else if (fResult.featureType == i) {
								result = fResult.result;
								break;
							}
						}
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			//impossible to check all result
		}
		return result;
	}

	/**
	 * Uses section index -1 and field type -1, so it searches the index-0 section of the type (or
	 * the last one) for the default field types, and returns text, not alternateText.
	 */
	@Nullable
	public String getText(int type) {
		return getFieldText(type, -1, -1, false);
	}

	/**
	 * Returns null at the first missing step: no layout, no section or no field. lcid true returns
	 * alternateText instead of text.
	 */
	@Nullable
	public String getFieldText(int section_type, int section_idx, int field_type, boolean lcid) {
		String result = null;
		Section container;
		Field field;
		if(layout == null) return null;
		container = findSection(section_type, section_idx);
		if(container == null) return null;
		field = findField(container, field_type);
		if(field == null) return null;
		result = lcid ? field.alternateText : field.text;
		return result;
	}
}
