#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the classes of every AAR on the class path (main AARs into
# target/classes, test-only ones into target/test-classes) and runs aapt once over the app's and the
# libraries' resources, which writes R for each package and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"

res_args=()
packages=()

unpack() { # unpack AAR_FILE CLASSES_DIR
    local aar=$1 classes=$2 name dir
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" 2> >(grep -v 'excluded filename not matched' >&2)
        done
        if [ -d "$dir/res" ]; then
            # aapt1 reads neither <id name=".."/> nor an undeclared android:lStar attribute.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
        fi
        touch "$dir/.done"
    fi
    case "$name" in pictureselector-*|basesdk-*) return ;; esac # their used classes touch no R
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in $(tr ':' ' ' < "$target/aar-main.txt"); do unpack "$aar" "$target/classes"; done
for aar in $(tr ':' ' ' < "$target/aar-test.txt"); do unpack "$aar" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"
