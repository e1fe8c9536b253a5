/*
 * Requests a preroll from several failing arks through CommonAdDataService. For each row, the
 * result must be null, and one log hit on the dc host must carry the row's rtype, err and atype.
 */
package com.letv.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.services.CommonAdDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdErrorsTest {

	/** Each failing ark yields no ads and one failed AC report with the error's code (parse errors as Page). */
	@Test
	public void failedRequestsAreClassified() throws Exception {
		AdStubSupport.init();
		String[][] cases = { { "ark-slow", "451", "2" }, { "ark-maint", "453", "1" }, { "ark-down", "450", "2" },
				{ "ark-broken", "459", "2" } };
		for (String[] c : cases) {
			String uuid = "u-" + c[0];
			assertNull(new CommonAdDataService().getAdData(AdStubSupport.request(c[0], LetvVideoAdZoneType.PREROLL, uuid)));
			// Each case has its own uuid, matched together with its trailing '&', which picks out
			// that case's hit from the others on the host.
			String ac = AdStubSupport.hits("dc.service.example", "uuid=" + uuid + "&", 1).get(0);
			assertEquals(ac, "rtype=2&err=" + c[1] + "&atype=" + c[2], ac.replaceAll(".*/ark/log\\?(rtype=\\d+&err=\\d+&atype=\\d+).*", "$1"));
		}
	}
}
