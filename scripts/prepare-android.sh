#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR dependencies onto the class path (test-only ones
# into target/test-classes), renames vlayout's old support-library references to androidx, links
# the app's res/ and every AAR's res/ with Debian's aapt into R classes and target/resources.ap_,
# and writes the file through which Robolectric finds the manifest and the resources.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
main=" $(tr ':' ' ' < "$T/aar-main.txt") "
res_args=()
pkgs=()
for aar in $(tr ':' ' ' < "$T/aar-test.txt"); do
    name=$(basename "$aar" .aar)
    d="$T/aar/$name"
    unzip -qo "$aar" -d "$d"
    out="$T/test-classes"
    [[ $main == *" $aar "* ]] && out="$T/classes"
    jars=("$d/classes.jar")
    if [[ $name == vlayout-* ]]; then
        printf '%s\n' \
            'rule android.support.v7.widget.RecyclerView* androidx.recyclerview.widget.RecyclerView@1' \
            'rule android.support.v7.widget.LinearLayoutManager* androidx.recyclerview.widget.LinearLayoutManager@1' \
            'rule android.support.v7.widget.OrientationHelper* androidx.recyclerview.widget.OrientationHelper@1' \
            'rule android.support.annotation.** androidx.annotation.@1' \
            'rule android.support.v4.view.ViewPager* androidx.viewpager.widget.ViewPager@1' \
            'rule android.support.v4.view.PagerAdapter* androidx.viewpager.widget.PagerAdapter@1' \
            'rule android.support.v4.view.ViewCompat* androidx.core.view.ViewCompat@1' > "$d/rules.txt"
        java -cp "$T/tools/jarjar.jar:$T/tools/asm.jar:$T/tools/asm-commons.jar:$T/tools/asm-tree.jar:$T/tools/asm-analysis.jar" \
            org.pantsbuild.jarjar.Main process "$d/rules.txt" "$d/classes.jar" "$d/classes-androidx.jar"
        jars=("$d/classes-androidx.jar")
    fi
    for j in "${jars[@]}" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ -d "$d/res" ]; then
        # aapt 1 reads none of these newer forms: rewrite them in the unpacked copy only.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
            -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
            -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
        res_args+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
rm -f "$T"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA} "$T"/test-classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
    "${app_res[@]}" "${res_args[@]}" "${assets[@]}" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.syvotia.yc
EOF
