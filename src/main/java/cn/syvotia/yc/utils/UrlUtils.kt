/*
 * Maps an administrative area code to the base address of one of several feature services. The
 * county-level code derived by DistrictLevelUtils picks the service. For three counties, the
 * town-level code then splits the choice among several services.
 */
package cn.syvotia.yc.utils

import cn.zenbeno.citypicker.DistrictLevelUtils
import cn.zenbeno.citypicker.bean.DistrictLevel

object UrlUtils {

    fun getUrlByAdCode(adCode: String): String {
        // Both codes come from the same adCode; townCode is read only inside the three nested town
        // branches.
        val countyCode = DistrictLevelUtils.getDistrictCodeByLevel(DistrictLevel.COUNTY, adCode)
        val townCode = DistrictLevelUtils.getDistrictCodeByLevel(DistrictLevel.TOWN, adCode)
        var url = ""
        // Most counties map directly to one service, and two county codes share a single one. In
        // the 530129 and 530126 branches, unlisted towns fall to an else service. The 530128
        // branch has no else, so an unlisted town there leaves url empty. In that branch,
        // 530128110 shares the service of the 530128001 group.
        when (countyCode) {
            "530115" -> url =
                "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_JN/FeatureServer/"

            "530181" -> url =
                "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_AN/FeatureServer/"

            "530124" -> url =
                "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_FM/FeatureServer/"

            "530127" -> url =
                "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_SM/FeatureServer/"

            "530129" -> when (townCode) {
                "530129003", "530129104", "530129103", "530129109", "530129110", "530129205",
                -> url = "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_XD1/FeatureServer/"

                "530129001", "530129002", "530129106", "530129107", "530129108",
                -> url = "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_XD/FeatureServer/"

                else -> url =
                    "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_XD2/FeatureServer/"
            }

            "530125" -> url =
                "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_YL/FeatureServer/"

            "530128" -> when (townCode) {
                "530128001", "530128002", "530128109",
                -> url = "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_LQ/FeatureServer/"

                "530128102", "530128106",
                -> url =
                    "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_LQ2/FeatureServer/"

                "530128103", "530128104", "530128212",
                -> url =
                    "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_LQ3/FeatureServer/"

                "530128105", "530128211", "530128204",
                -> url =
                    "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_LQ1/FeatureServer/"

                "530128107", "530128108", "530128207", "530128208",
                -> url =
                    "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_LQ4/FeatureServer/"

                "530128110",
                -> url = "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_LQ/FeatureServer/"
            }

            "530126" -> when (townCode) {
                "530126001",
                -> url = "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_SL/FeatureServer/"

                "530126002", "530126105", "530126107",
                -> url = "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_SL1/FeatureServer/"

                else -> url =
                    "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_SL2/FeatureServer/"
            }

            "530102", "530103" -> url =
                "https://maps.gis-host.example/arcgis/rest/services/YCZT/YQGHDK_DATA/FeatureServer/"
        }
        // Empty when the county code matches no branch, or when the 530128 branch gets an unlisted
        // town, so callers must treat "" as no service.
        return url
    }
}
