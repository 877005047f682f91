package org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.briratix.sdkplus.BillingPlus;
import com.torrario.xiongchumo.tx.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the item catalogue that the native game fills with GameCnHelper.addIapData. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
	@Before
	public void clean() throws Exception {
		AppRun.reset();
	}

	@Test
	public void registeredItemIsFoundByIdAndByEachOperatorsCode() {
		GameCnHelper.addIapData(7, "gold", 600, "md7", "mg7", "007", "mm7", "te7");

		BillingPlus billing = BillingPlus.getInstance();
		BillingPlus.IapData item = billing.getIapDataByID(7);
		assertEquals("gold", item.name);
		assertEquals(600, item.price);
		assertEquals("md7", item.maidingID);
		assertSame(item, billing.getIapDataBymiguID("mg7"));
		assertSame(item, billing.getIapDataByUnicomID("007"));
		assertSame(item, billing.getIapDataBymmID("mm7"));
		assertSame(item, billing.getIapDataByTeleID("te7"));
	}

	@Test
	public void firstMatchWinsUnknownIsNullAndNullIsRefused() {
		GameCnHelper.addIapData(1, "first", 100, "md", "mg", "001", "mm", "te");
		// With duplicates, lookups by id or by any code return the item added first.
		GameCnHelper.addIapData(1, "second", 200, "md", "mg", "001", "mm", "te");
		BillingPlus billing = BillingPlus.getInstance();
		assertEquals("first", billing.getIapDataByID(1).name);
		assertEquals("first", billing.getIapDataByTeleID("te").name);

		assertNull(billing.getIapDataByID(2));
		assertNull(billing.getIapDataBymmID("unknown"));
		// A null code finds nothing rather than throwing.
		assertNull(billing.getIapDataBymiguID(null));

		try {
			// A null code throws, and the item is not added at all.
			GameCnHelper.addIapData(3, "third", 300, "md3", null, "003", "mm3", "te3");
			fail("a null code was taken");
		} catch (NullPointerException expected) {
		}
		assertNull(billing.getIapDataByID(3));
	}
}
