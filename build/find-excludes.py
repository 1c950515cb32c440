#!/usr/bin/env python3
"""Recomputes the compiler's excludes in app/pom.xml: the files of src/main/java that don't compile yet.

It compiles src/main/java (with stubs/ and the generated R) file list only, no source path, drops every
file with an error, and repeats until the rest compiles; what is dropped is then closed under references.
Run it after `mvn -q generate-sources` (it needs the unpacked libraries and R):  python3 build/find-excludes.py
"""
import glob
import os
import re
import subprocess
import sys
import tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
pom = os.path.join(root, 'app/pom.xml')


def classpath():
    out = os.path.join(tempfile.mkdtemp(), 'cp.txt')
    subprocess.run(['mvn', '-q', '-f', pom, 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    '-Dmdep.outputFile=' + out], check=True, cwd=root)
    return open(out).read().strip()


def main():
    cp = classpath()
    files = sorted(glob.glob(src + '/**/*.java', recursive=True))
    for extra in ('app/target/generated-sources/r', 'stubs'):
        files += sorted(glob.glob(os.path.join(root, extra) + '/**/*.java', recursive=True))
    excluded = set()
    work = tempfile.mkdtemp()
    while True:
        current = [f for f in files if f not in excluded]
        with open(os.path.join(work, 'files'), 'w') as f:
            f.write('\n'.join(current))
        result = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '--release', '17',
                                 '-proc:none', '-implicit:none', '-d', os.path.join(work, 'classes'), '-cp', cp,
                                 '@' + os.path.join(work, 'files')], capture_output=True, text=True)
        bad = set(re.findall(r'^(/[^:\n]+\.java):\d+: error', result.stderr, re.M))
        print(f'{len(current)} files, {len(bad)} with errors', file=sys.stderr)
        if not bad:
            if result.returncode != 0:
                sys.exit(result.stderr[-4000:])
            break
        outside = [f for f in bad if not f.startswith(src + os.sep)]
        if outside:
            sys.exit('errors outside src/main/java:\n' + '\n'.join(outside) + '\n' + result.stderr[-4000:])
        excluded |= bad
    names = sorted(os.path.relpath(f, src) for f in excluded)
    text = open(pom).read()
    block = ''.join(f'                        <exclude>{n}</exclude>\n' for n in names)
    text = re.sub(r'(<!-- Classes that don\'t compile yet[^\n]*\n)(\s*<exclude>[^\n]*\n)*', lambda m: m.group(1) + block, text)
    open(pom, 'w').write(text)
    print(f'{len(names)} files excluded', file=sys.stderr)


if __name__ == '__main__':
    main()
